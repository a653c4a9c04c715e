/*
 * Carries no fields and only implements Serializable.
 */
package app.settings.model;

import java.io.Serializable;

public class SerializablePayload implements Serializable {
}
