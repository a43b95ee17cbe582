/*
 * Runs HttpRequest against a local MockWebServer over HTTPS: each test enqueues a response,
 * executes a request, then checks the body, the status and what the server recorded. It also
 * checks how buildQuery joins and encodes the query string.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final SSLSocketFactory systemFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void startHttpsServer() throws IOException {
        // The certificate names localhost, so the URL's host must be localhost for the hostname
        // check to pass; request rewrites the host for that reason.
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
        // The default factory is swapped for one that trusts only this certificate, so the
        // connections HttpRequest opens accept the server; systemFactory is put back after each
        // test.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(localhost.certificate()).build().sslSocketFactory());
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        HttpsURLConnection.setDefaultSSLSocketFactory(systemFactory);
        server.shutdown();
    }

    private HttpRequest request(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "a b");
        return new HttpRequest(server.url(path).toString().replace("127.0.0.1", "localhost"), params);
    }

    @Test
    public void getSendsQueryAndHeadersAndReturnsBodyAndStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("h\u00e9llo"));
        HttpRequest request = request("/s");
        request.headers.put("X-Token", "t1");

        HttpResponse response = request.execute();

        // A 201 still yields a response, and the non-ASCII character in the body comes back
        // intact.
        assertEquals("h\u00e9llo", response.entity);
        assertEquals(201, response.statusCode);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        // The space in "a b" is form-encoded as a plus.
        assertEquals("/s?q=a+b", recorded.getPath());
        assertEquals("t1", recorded.getHeader("X-Token"));
    }

    @Test
    public void errorStatusAndPlainHttpGiveNoResponse() {
        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404 ends in IOException rather than a response; a plain http URL is expected to fail
        // with ClassCastException.
        assertThrows(IOException.class, () -> request("/missing").execute());
        assertThrows(ClassCastException.class,
                () -> new HttpRequest("http://localhost:1/", new HashMap<>(Map.of("a", "b"))).execute());
    }

    @Test
    public void buildQueryEncodesValuesAndJoinsTheUrl() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b");
        assertEquals("/s?q=a+b", HttpRequest.buildQuery("/s", params));
        // An existing query gets the new pairs after "&", and a trailing "&" is not doubled.
        assertEquals("/s?x=1&q=a+b", HttpRequest.buildQuery("/s?x=1", params));
        assertEquals("/s?x=1&q=a+b", HttpRequest.buildQuery("/s?x=1&", params));
        params.put("n", null);
        params.put("k&", "=");
        // Values are encoded, with "=" becoming %3D, null gives an empty value, and keys go in as
        // given; the LinkedHashMap fixes the pair order the expected string needs.
        assertEquals("/s?q=a+b&n=&k&=%3D", HttpRequest.buildQuery("/s", params));
    }
}
