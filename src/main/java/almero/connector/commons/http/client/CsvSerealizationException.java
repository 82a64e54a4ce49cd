package almero.connector.commons.http.client;

/**
 * Thrown when values cannot be written as CSV.
 */
public class CsvSerealizationException extends RuntimeException {

    /**
     * Creates the exception.
     *
     * @param message the message.
     * @param cause   the original exception.
     */
    public CsvSerealizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
