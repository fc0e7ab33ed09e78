/*
 * Holds a success flag and error fixed at construction, plus a done flag that starts false and
 * changes only through setDone.
 */
package upgrade;

/**
 * 安装结果对象
 */

public class InstallResult {

    private boolean success;
    private boolean done;
    /**
     * Stored as passed, including null.
     */
    private Exception error;

    /**
     * 构造函数
     *
     * @param success 安装是否成功
     * @param error   如果安装失败，此参数为发射错误的异常
     */
    public InstallResult(boolean success, Exception error) {
        this.success = success;
        this.error = error;
    }

    /**
     * 如果安装失败，会返回安装失败造成的异常
     */
    public Exception getError() {
        return error;
    }

    /**
     * 安装是否成功
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 检查已完成
     */
    public boolean isDone() {
        return done;
    }

    /**
     * 设置检查已完成标志位
     */
    public void setDone(boolean done) {
        this.done = done;
    }
}
