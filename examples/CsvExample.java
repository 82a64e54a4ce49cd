import almero.connector.commons.http.client.EntityMapper;
import almero.connector.commons.http.client.HttpCsvMapper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.FileEntity;

/**
 * Reads a CSV file as an HTTP response body and prints its rows as CSV.
 */
public class CsvExample {

    /**
     * Runs the example.
     *
     * @param args the path of a CSV file.
     * @throws IOException if the file cannot be read.
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Usage: java -cp <classpath> examples/CsvExample.java <file.csv>");
            System.exit(2);
        }
        // Wraps the file in a text/csv entity, as a response body arrives.
        EntityMapper mapper = HttpCsvMapper.of();
        List<String[]> rows = mapper.readEntity(new FileEntity(new File(args[0]), ContentType.parse("text/csv")), null);
        System.out.println(rows.size() + " rows");
        System.out.print(mapper.prettyPrint(rows));
    }
}
