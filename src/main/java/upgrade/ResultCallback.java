package upgrade;

/**
 * 安装结果回调
 */
public interface ResultCallback {

    /**
     * 返回安装结果
     */
    void onResult(InstallResult result);
}
