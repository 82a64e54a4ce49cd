package almero.connector.commons.http.client;

/**
 * Thrown when a CSV body cannot be parsed.
 */
public class CsvDeserializationException extends RuntimeException {

    /**
     * Creates the exception.
     *
     * @param message the message.
     * @param cause   the original exception.
     */
    public CsvDeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
