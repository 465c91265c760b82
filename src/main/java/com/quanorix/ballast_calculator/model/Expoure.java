package com.quanorix.ballast_calculator.model;

/** One exposure category of the input form. */
public class Expoure {
}
