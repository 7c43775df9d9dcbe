package com.app;

import com.cyvolor.PreferenceHelper;

import java.text.DecimalFormat;

/**
 * Formats a temperature in the unit chosen in Settings ("temperature_unit": 0 Celsius, 1 Fahrenheit).
 */
public class TemperatureFormatter {

    // e.g. 31.5 gives "31.5°C", or "88.7°F" when Fahrenheit is chosen
    public static String format(double celsius) {
        // Any stored value other than 1 means Celsius. DecimalFormat follows the default locale,
        // so the decimal mark may be a comma.
        if (PreferenceHelper.getInt("temperature_unit", 0) == 1) {
            return new DecimalFormat("0.0").format(celsius * 9 / 5 + 32) + "°F";
        }
        return new DecimalFormat("0.0").format(celsius) + "°C";
    }
}
