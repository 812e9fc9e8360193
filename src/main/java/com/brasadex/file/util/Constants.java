/*
 * Empty class with no fields or methods, so it supplies no constants.
 */
package com.brasadex.file.util;

public class Constants {

}
