// Stand-in for the expression editor toolkit: the interface of its shared names.
package atg.ui.expreditor;

/**
 * Names shared by expression editor code; the pricing editors use none of them.
 */
public interface ExpressionConstants {
}
