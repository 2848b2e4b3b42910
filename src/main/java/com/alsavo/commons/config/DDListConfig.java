package com.alsavo.commons.config;

/**
 * The list config handed to rows.
 */
public class DDListConfig {
}
