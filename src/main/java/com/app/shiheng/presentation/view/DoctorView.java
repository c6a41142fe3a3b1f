/*
 * Marker contract that adds nothing to LoadDataView's loading, retry and error callbacks.
 */
package com.app.shiheng.presentation.view;

public interface DoctorView extends LoadDataView {
}
