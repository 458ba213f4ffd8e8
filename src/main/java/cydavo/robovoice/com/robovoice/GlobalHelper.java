/*
 * Holds one shared integer constant for an expansion version, with no behaviour.
 */
package cydavo.robovoice.com.robovoice;

public class GlobalHelper {

    public static final int EXPANSION_VERSION = 28;
}
