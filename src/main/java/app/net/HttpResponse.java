/*
 * Immutable response value; statusCode is kept even when entity is null.
 */
package app.net;

/**
 * Body and status code of a response to an {@link HttpRequest}.
 */
public final class HttpResponse {
    /**
     * The body, decoded as UTF-8, or null when the connection gave no stream.
     */
    public final String entity;

    /**
     * The HTTP status, such as 200 or 404.
     */
    public final int statusCode;

    public HttpResponse(String entity, int statusCode) {
        this.entity = entity;
        this.statusCode = statusCode;
    }
}
