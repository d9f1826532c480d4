/*
 * Feeds message bodies straight into the CardMessageListener bean, without a broker, and checks
 * through JdbcTemplate what lands in card_device. A report nests devices under data and children
 * to any depth, and each device becomes a row; bodies that are not JSON or lack the data wrapper
 * are still committed but store nothing. Rows are picked by the T-01 prefix, so other rows in the
 * table do not disturb the checks.
 */
package com.edu.card.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.Message;

import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class CardMessageListenerTests {

    @Resource
    private CardMessageListener cardMessageListener;

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * The listener is called with a null context, so these paths must not use it.
     */
    private Action consume(String body) {
        return cardMessageListener.consume(
                new Message("card_device_topic", "device_upload", body.getBytes(StandardCharsets.UTF_8)), null);
    }

    private String devices() {
        // Joins each row as device_id/version/can and orders by id, so the string shows both the
        // stored values and the order in which parent and children were saved.
        return jdbcTemplate.queryForList("select concat_ws('/', device_id, version, can) from card_device"
                + " where device_id like 'T-01%' order by id", String.class).toString();
    }

    @Test
    void reportIsStoredWithChildrenOfAnyDepth() {
        // Clears earlier rows so the expected list is exact on repeated runs.
        jdbcTemplate.update("delete from card_device where device_id like 'T-01%'");
        assertThat(consume("{\"data\":{\"device_id\":\"T-01\",\"version\":\"1.0\",\"can\":\"in\",\"children\":"
                + "[{\"device_id\":\"T-01-1\",\"version\":\"1.1\",\"can\":\"out\",\"children\":"
                + "[{\"device_id\":\"T-01-1-1\",\"version\":\"1.2\",\"can\":\"in\"}]}]}}"))
                .isEqualTo(Action.CommitMessage);
        assertThat(devices()).isEqualTo("[T-01/1.0/in, T-01-1/1.1/out, T-01-1-1/1.2/in]");
    }

    @Test
    void badBodiesStoreNothing() {
        Long before = jdbcTemplate.queryForObject("select count(*) from card_device", Long.class);
        // Committed rather than retried: this body is not JSON, and the next one is JSON without
        // the data wrapper.
        assertThat(consume("T-01 is not json")).isEqualTo(Action.CommitMessage);
        assertThat(consume("{\"device_id\":\"T-01\"}")).isEqualTo(Action.CommitMessage);
        assertThat(jdbcTemplate.queryForObject("select count(*) from card_device", Long.class)).isEqualTo(before);
    }
}
