/*
 * Empty marker interface parameterized by a Token subtype; it declares no methods.
 */
package net.dravator.nuiali;

public interface TokenLoader <T extends Token> {

}
