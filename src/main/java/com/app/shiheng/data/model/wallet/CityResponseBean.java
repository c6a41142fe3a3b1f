/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.app.shiheng.data.model.wallet;

public class CityResponseBean {
}
