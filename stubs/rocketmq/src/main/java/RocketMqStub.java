/*
 * Stand-in for the Alibaba Cloud MQ server: a local Apache RocketMQ name server (port 9876) and
 * broker (port 10911), store under target/store. Run from stubs/rocketmq:
 *   mvn -q compile exec:java -Dexec.args="TOPIC..."      starts both and creates the topics
 *   mvn -q compile exec:java -Dexec.args="send TOPIC TAG BODY"   publishes one message and exits
 */

import java.nio.charset.StandardCharsets;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

public class RocketMqStub {

    private static final String NAME_SERVER = "127.0.0.1:9876";

    public static void main(String[] args) throws Exception {
        if (args.length == 4 && "send".equals(args[0])) {
            DefaultMQProducer producer = new DefaultMQProducer("stub_sender");
            producer.setNamesrvAddr(NAME_SERVER);
            producer.start();
            try {
                System.out.println(producer.send(new Message(args[1], args[2], args[3].getBytes(StandardCharsets.UTF_8))));
            } finally {
                producer.shutdown();
            }
            return;
        }
        // as the broker's own start-up does: older versions register without their topics
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
        NettyServerConfig namesrvNetty = new NettyServerConfig();
        namesrvNetty.setListenPort(9876);
        NamesrvController namesrv = new NamesrvController(new NamesrvConfig(), namesrvNetty);
        namesrv.initialize();
        namesrv.start();

        // This broker runs without access control, so the application's access key and secret key
        // are never checked here, unlike the cloud service, which rejects unknown keys.
        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setNamesrvAddr(NAME_SERVER);
        // Unknown topics are created on first send here, whereas the cloud service requires a
        // topic to exist beforehand.
        brokerConfig.setAutoCreateTopicEnable(true);
        NettyServerConfig brokerNetty = new NettyServerConfig();
        brokerNetty.setListenPort(10911);
        MessageStoreConfig store = new MessageStoreConfig();
        store.setStorePathRootDir("target/store");
        store.setStorePathCommitLog("target/store/commitlog");
        store.setMappedFileSizeCommitLog(16 * 1024 * 1024);
        BrokerController broker = new BrokerController(brokerConfig, brokerNetty, new NettyClientConfig(), store);
        if (!broker.initialize()) {
            throw new IllegalStateException("broker store could not be loaded");
        }
        broker.start();
        for (String topic : args) {
            broker.getTopicConfigManager().updateTopicConfig(new TopicConfig(topic, 4, 4, 6));
        }
        broker.registerBrokerAll(true, false, true);
        System.out.println("RocketMQ stand-in: name server " + NAME_SERVER + ", broker 127.0.0.1:10911, topics " + String.join(",", args));
        Thread.currentThread().join();
    }
}
