/*
 * Turns an HTTP response body into CSV rows and renders a list of string arrays back as CSV text,
 * through the single enum constant that of() returns. readEntity parses the whole body into rows,
 * and prettyPrint turns rows into text in memory. Building an HTTP entity from data is rejected.
 */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.CSVWriter;
import com.opencsv.exceptions.CsvException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.core5.http.HttpEntity;

public enum HttpCsvMapper implements EntityMapper {
    INSTANCE;

    public static HttpCsvMapper of() {
        return INSTANCE;
    }

    @Override
    public List<String[]> readEntity(HttpEntity httpEntity, JavaType javaType)
            throws IOException {
        // The whole body is read into memory and decoded as UTF-8 whatever charset the response
        // declares. javaType is ignored, so the result is always every record as a String array.
        try (CSVReader reader = new CSVReaderBuilder(new StringReader(new String(httpEntity
                .getContent()
                .readAllBytes(), StandardCharsets.UTF_8)))
                .build()) {
            return reader.readAll();
        } catch (CsvException e) {
            // Malformed CSV becomes a CsvDeserializationException that keeps the parser's message
            // and cause.
            throw new CsvDeserializationException(String.format("Failed parsing CSV response : %s", e.getMessage()), e);
        }
    }

    @Override
    public <T> HttpEntity writeAsEntity(T t) {
        // This mapper only reads, so any attempt to send CSV fails here.
        throw new UnsupportedOperationException("Writing CSV data is not supported");
    }

    @Override
    public <T> String prettyPrint(T t) {
        // Only the first element is type-checked; an empty list prints as empty CSV.
        if (!(t instanceof List) || !((List) t).isEmpty() && !(((List) t).get(0) instanceof String[]))
            throw new IllegalArgumentException("Input must be a List of String arrays");
        try (StringWriter stringWriter = new StringWriter();
                CSVWriter csvWriter = new CSVWriter(stringWriter)) {
            csvWriter.writeAll((List<String[]>) t);
            return stringWriter.toString();
        } catch (IOException e) {
            // An IOException from writing or from closing either writer is rethrown unchecked.
            throw new CsvSerealizationException(String.format("Failed parsing csv for printing: %s", e.getMessage()), e);
        }
    }
}
