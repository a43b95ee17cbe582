/*
 * Turns a media item's content type into its list view type: 2 gives 1, and every other value,
 * unknown ones included, gives 0.
 */
package mapping;

/**
 * Maps a MediaItem's content type to MediaAdapter's view type.
 */
public final class MediaTypeMapper {
    private MediaTypeMapper() {
    }

    /**
     * 1 (regular) gives 0, a status row; 2 (ad slot) gives 1, a native ad row.
     */
    public static int toViewType(int contentType) {
        return contentType == 2 ? 1 : 0;
    }
}
