/*
 * An empty class with no fields or methods; instances carry no data.
 */
package com.braralor.model.jsonbean;

public class NullBean {

}
