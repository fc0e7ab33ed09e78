package upgrade;

/**
 * App更新信息必要接口
 */

public interface AppInfo {

    /**
     * 更新渠道<p>
     */
    String getCid();

    /**
     * 升级检查地址<p>
     */
    String getCheckUrl();

    /**
     * 下载完成上报地址<p>
     */
    String getResultUrl();

    /**
     * 日志渠道标识
     */
    String getOriginFlag();

    /**
     * 策略ID
     */
    String getStrategyId();
}
