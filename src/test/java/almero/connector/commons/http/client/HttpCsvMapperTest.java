/*
 * Checks the CSV mapper reading a text/csv body into rows of string arrays, printing rows back as
 * CSV, and rejecting input it cannot handle. All cases use one mapper from HttpCsvMapper.of().
 */
package almero.connector.commons.http.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.junit.jupiter.api.Test;

class HttpCsvMapperTest {

    private final EntityMapper mapper = HttpCsvMapper.of();

    private static HttpEntity csv(String body) {
        // StringEntity encodes the body in UTF-8 here, so the non-ASCII name round-trips as
        // written.
        return new StringEntity(body, ContentTypeUtil.TEXT_CSV.withCharset(StandardCharsets.UTF_8));
    }

    @Test
    void readsRowsAndPrintsThemAsCsv() throws IOException {
        List<String[]> rows = mapper.readEntity(csv("name,city\nZoë,\"Paris, FR\"\nBob,Oslo\n"), null);
        assertArrayEquals(new String[][] {{"name", "city"}, {"Zoë", "Paris, FR"}, {"Bob", "Oslo"}},
                rows.toArray(new String[0][]));
        // Printing quotes every field and ends each row, the last one included, with a newline.
        assertEquals("\"name\",\"city\"\n\"Zoë\",\"Paris, FR\"\n\"Bob\",\"Oslo\"\n", mapper.prettyPrint(rows));
        // An empty body reads as no rows, which print as an empty string.
        assertEquals("", mapper.prettyPrint(mapper.readEntity(csv(""), null)));
    }

    @Test
    void refusesWhatItCannotMap() {
        // An unclosed quote is a parse failure and surfaces as IOException.
        assertThrows(IOException.class, () -> mapper.readEntity(csv("a,\"b\n"), null));
        // A plain string and a list of strings rather than arrays are both rejected.
        assertThrows(IllegalArgumentException.class, () -> mapper.prettyPrint("a,b"));
        assertThrows(IllegalArgumentException.class, () -> mapper.prettyPrint(List.of("a", "b")));
        // Writing an entity throws even for an empty list.
        assertThrows(UnsupportedOperationException.class, () -> mapper.writeAsEntity(List.<String[]>of()));
    }
}
