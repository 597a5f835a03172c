package org.quademex.lazy.cloud.network.heartbeat.client.application;

/**
 * 客户端变更应用服务
 *
 */
@Deprecated
public interface ClientChangeApplication {

    /**
     * 在线
     *
     * @param clientId
     */
    void clientOnLine(String clientId);

    /**
     * 在线
     *
     * @param clientId
     * @param inetPort
     * @param inetHost
     */
    void clientOnLine(String clientId, int inetPort, String inetHost);

    /**
     * 离线
     *
     * @param clientId
     */
    void clientOffLine(String clientId);

    /**
     * 离线
     *
     * @param clientId
     * @param inetPort
     * @param inetHost
     */
    void clientOffLine(String clientId, int inetPort, String inetHost);

    /**
     * 暂存开启，排队中
     *
     * @param clientId
     */
    void stagingOpen(String clientId);


    /**
     * 暂存结束，队列中清除
     *
     * @param clientId
     */
    void stagingClose(String clientId);

}
