package es.bellalia.citius.hmb.sdk.auxmodel;

import java.io.Serializable;

/**
 * A property name with its value as JSON text.
 */
public class JSONPropertyValue implements Serializable {
  public String propertyName;
  public String value;

  public JSONPropertyValue() {
    // empty constructor
  }

  public JSONPropertyValue(String propertyName, String value) {
    this.propertyName = propertyName;
    this.value = value;
  }
}
