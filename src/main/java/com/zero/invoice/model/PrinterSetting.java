/*
 * Stores printer choices as five ints and is Serializable, so the whole setting can be written out
 * as one object. The no-argument constructor fills defaults; the four-argument one sets every
 * field except template.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PrinterSetting implements Serializable{


    private int thermal_connection;
    private int printer_option;
    private int printer_width;
    private int printer_max_char;
    private int template;

    /**
     * An instance built here has connection, option and template at 0, printer_width 58 and
     * printer_max_char 40; the other constructor does not apply these two values.
     */
    public PrinterSetting() {
        this.thermal_connection = 0;
        this.printer_option = 0;
        this.printer_width = 58;
        this.printer_max_char = 40; // 40 max character
        this.template = 0;
    }

    public int getPrinter_max_char() {
        return printer_max_char;
    }

    public int getPrinter_option() {
        return printer_option;
    }

    public int getPrinter_width() {
        return printer_width;
    }

    public int getTemplate() {
        return template;
    }

    public int getThermal_connection() {
        return thermal_connection;
    }

    public void setPrinter_max_char(int printer_max_char) {
        this.printer_max_char = printer_max_char;
    }

    public void setPrinter_option(int printer_option) {
        this.printer_option = printer_option;
    }

    public void setPrinter_width(int printer_width) {
        this.printer_width = printer_width;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setThermal_connection(int thermal_connection) {
        this.thermal_connection = thermal_connection;
    }

    /**
     * Leaves template unset, so it keeps the int default 0; width and max chars come from the
     * arguments with no range check, so 0 or negative values are stored as given.
     */
    public PrinterSetting(int thermal_connection, int printer_option, int printer_width, int printer_max_char) {
        this.thermal_connection = thermal_connection;
        this.printer_option = printer_option;
        this.printer_width = printer_width;
        this.printer_max_char = printer_max_char;

    }


}
