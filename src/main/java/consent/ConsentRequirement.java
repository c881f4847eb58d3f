/*
 * Three-state answer to whether consent is needed, with UNKNOWN for the undetermined case.
 */
package consent;

public enum ConsentRequirement {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
