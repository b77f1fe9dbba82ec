package app.galdelin.config;

import S2.e_2;

/**
 * Empty marker class; its behaviour comes only from the annotation.
 */
@e_2
public class ScopedComponent {
}
