/*
 * Declares an empty class that has no fields or methods of its own.
 */
package com.app.shiheng.data.model.home;

public class PatientBean {
}
