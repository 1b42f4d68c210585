/*
 * Callback interface that receives a single text string through onText.
 */
package unnamed;

public interface StringCallback {
   void onText(String text);
}
