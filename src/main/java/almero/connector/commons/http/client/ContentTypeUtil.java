package almero.connector.commons.http.client;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;

/**
 * Utility class to parse content type headers and detect serialisation types.
 */
@SuppressWarnings("WeakerAccess")
class ContentTypeUtil {
    public static final ContentType APPLICATION_YAML = ContentType.parse("application/yaml");

    /**
     * Matches structured-syntax suffixes such as "application/vnd.api+yaml". The pattern is
     * anchored and allows no parameters, so "application/vnd.api+yaml; charset=utf-8" does not
     * match, and neither does plain "application/yaml".
     */
    public static final Pattern REGEX_APPLICATION_YAML = Pattern.compile("^[a-zA-Z0-9.-]+/[a-zA-Z0-9.-]+\\+yaml$");

    public static final Pattern REGEX_APPLICATION_JSON = Pattern.compile("^[a-zA-Z0-9.-]+/[a-zA-Z0-9.-]+\\+json$");

    private static final ContentType APPLICATION_YAML_OLD = ContentType.parse("application/x-yaml");
    private static final ContentType TEXT_YAML_OLD = ContentType.parse("text/x-yaml");
    private static final ContentType TEXT_YAML = ContentType.parse("text/yaml");

    /**
     * Lists every YAML media type accepted by exact match, covering the legacy "x-" and "text/"
     * forms that the suffix pattern cannot match.
     */
    public static final List<ContentType> ALL_YAML_TYPES = Arrays.asList(
        APPLICATION_YAML, APPLICATION_YAML_OLD, TEXT_YAML_OLD, TEXT_YAML
    );

    public static final ContentType APPLICATION_ZIP = ContentType.parse("application/zip");

    public static final ContentType TEXT_CSV = ContentType.parse("text/csv");


    public static ContentType contentType(HttpEntity entity) {
        String contentType = entity.getContentType();
        // A missing header yields DEFAULT_TEXT rather than null, so callers never receive null.
        return contentType != null ? ContentType.parse(contentType) : ContentType.DEFAULT_TEXT;
    }

    /**
     * Detects the principal type from a mime type.
     *
     * @param mimeType the mime type.
     * @return the principal type.
     */
    public static String principalType(String mimeType) {
        final int slashIndex = mimeType.indexOf('/');
        if (slashIndex < 0) {
            throw new IllegalStateException(
                    "Mime type has no principal and sub type.");
        }
        // Takes the text before the first slash, trimmed and lowercased with a fixed locale so the
        // result does not depend on the default locale. For example, " Text/CSV" gives "text".
        return mimeType.substring(0, slashIndex).trim().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Detects the sub type from a mime type.
     *
     * @param mimeType the mime type.
     * @return the sub type.
     */
    public static String subType(String mimeType) {
        final int slashIndex = mimeType.indexOf('/');
        if (slashIndex < 0) {
            throw new IllegalStateException(
                    "Mime type has no principal and sub type.");
        }
        // Parameters after the first ';' are dropped. For example, "application/vnd.x+json;
        // charset=UTF-8" gives "vnd.x+json".
        final int paramsIndex = mimeType.indexOf(';');
        if (paramsIndex >= 0) {
            return mimeType.substring(slashIndex + 1, paramsIndex).trim().toLowerCase(Locale.ENGLISH);
        } else {
            return mimeType.substring(slashIndex + 1).trim().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * Parse the sub types.
     *
     * @param mimeType the mime type.
     * @return the sub types
     */
    public static Set<String> subTypeSet(String mimeType) {
        // Splits the subtype on '+'. For example, "vnd.api+json" gives {"vnd.api", "json"}, and a
        // subtype without '+' gives a single-element set.
        return new HashSet<>(Arrays.asList(subType(mimeType).split("\\+")));
    }

}
