/*
 * Checks ContentTypeUtil against fixed inputs: reading an entity's content type, splitting a mime
 * string into parts, and the YAML and JSON suffix patterns. Each test calls static helpers
 * directly, so tests share no state.
 */
package almero.connector.commons.http.client;

import static almero.connector.commons.http.client.ContentTypeUtil.REGEX_APPLICATION_JSON;
import static almero.connector.commons.http.client.ContentTypeUtil.REGEX_APPLICATION_YAML;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.junit.jupiter.api.Test;

class ContentTypeUtilTest {

    @Test
    void readsContentTypeWithTextAsDefault() {
        assertEquals("application/json; charset=UTF-8",
                ContentTypeUtil.contentType(new StringEntity("{}", ContentType.APPLICATION_JSON)).toString());
        // An entity with a null content type must yield the DEFAULT_TEXT instance itself, checked
        // by identity.
        assertSame(ContentType.DEFAULT_TEXT, ContentTypeUtil.contentType(new StringEntity("x", (ContentType) null)));
    }

    @Test
    void splitsMimeType() {
        // The leading space, mixed case and charset parameter are all expected to be dropped from
        // the results.
        String mimeType = " Application/Vnd.Api+JSON; charset=UTF-8";
        assertEquals("application", ContentTypeUtil.principalType(mimeType));
        assertEquals("vnd.api+json", ContentTypeUtil.subType(mimeType));
        assertEquals(Set.of("vnd.api", "json"), ContentTypeUtil.subTypeSet(mimeType));
        // A string with no slash is expected to throw rather than return an empty part.
        assertThrows(IllegalStateException.class, () -> ContentTypeUtil.principalType("json"));
        assertThrows(IllegalStateException.class, () -> ContentTypeUtil.subType("json"));
    }

    @Test
    void recognisesStructuredSyntaxSuffixes() {
        assertTrue(REGEX_APPLICATION_YAML.matcher("application/vnd.api+yaml").matches());
        // The patterns are expected to match only suffixed subtypes, not plain application/yaml or
        // application/json.
        assertFalse(REGEX_APPLICATION_YAML.matcher("application/yaml").matches());
        assertTrue(REGEX_APPLICATION_JSON.matcher("application/vnd.api+json").matches());
        assertFalse(REGEX_APPLICATION_JSON.matcher("application/json").matches());
    }
}
