// Stand-in for the SMSSDK (MobTech) event handler.
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}
