package com.quanorix.ballast_calculator.model;

/** One row read from a wind table by DBHandler.read. */
public class Elevation {
}
