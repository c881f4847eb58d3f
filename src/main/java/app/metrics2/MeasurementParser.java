/*
 * Builds a Measurement from a JSONObject with a MediaFileProvider, passing on any JSONException.
 */
package app.metrics2;

import org.json.JSONException;
import org.json.JSONObject;

import media.MediaFileProvider;

public interface MeasurementParser {
    Measurement parse(MediaFileProvider provider, JSONObject json) throws JSONException;
}
