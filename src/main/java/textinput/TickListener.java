/*
 * Callback that receives one long value per tick.
 */
package textinput;

public interface TickListener {
    void onTick(long t);

}
