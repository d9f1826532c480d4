/*
 * Starts the full application context and checks that the configured datasource is connected to
 * the edu_card database, using MariaDB's select database().
 */
package com.edu.card;

import static org.assertj.core.api.Assertions.assertThat;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class CardApplicationTests {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Test
    void contextStartsAgainstMariaDb() {
        assertThat(jdbcTemplate.queryForObject("select database()", String.class)).isEqualTo("edu_card");
    }
}
