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
     * 应用标识<p>
     */
    String getAppId();

    /**
     * 更新服务地址<p>
     */
    String getUrl();

    /**
     * 日志渠道标识
     */
    String getOriginFlag();

    /**
     * 策略ID
     */
    String getStrategyId();
}
