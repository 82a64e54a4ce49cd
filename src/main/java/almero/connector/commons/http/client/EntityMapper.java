package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;

import org.apache.hc.core5.http.HttpEntity;

/**
 * Maps HTTP entities to and from objects of one serialisation format.
 */
public interface EntityMapper {

    /**
     * Reads an entity's body.
     *
     * @param httpEntity the entity to read.
     * @param javaType   the type to read into.
     * @param <T>        the type of the result.
     * @return the value read from the body.
     * @throws IOException if the body cannot be read.
     */
    <T> T readEntity(HttpEntity httpEntity, JavaType javaType) throws IOException;

    /**
     * Writes a value as an entity.
     *
     * @param t   the value.
     * @param <T> the type of the value.
     * @return the entity holding the value.
     */
    <T> HttpEntity writeAsEntity(T t);

    /**
     * Prints a value as text in this format.
     *
     * @param t   the value.
     * @param <T> the type of the value.
     * @return the printed value.
     */
    <T> String prettyPrint(T t);
}
