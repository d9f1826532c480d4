/*
 * Drives the terminal endpoints through MockMvc and the service bean directly, queuing one canned
 * reply per outgoing call and then reading back each recorded request to check its method, path,
 * query or form body. Replies are served in the order they are enqueued and requests are taken in
 * the order sent, so each test enqueues before it acts. The ak and service_id in the expected
 * requests must match what the application is configured with.
 */
package com.edu.card.map.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.card.map.model.dto.CardMapEntityDto;
import com.edu.card.map.service.CardMapEntityService;

import javax.annotation.Resource;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The tracking service is a MockWebServer, reached as the program's HTTP proxy.
 */
@SpringBootTest
class CardMapEntityControllerTests {

    /**
     * Plain http, because http.proxyHost only covers http; through a proxy the request line
     * carries this absolute URL, so the checks match on it.
     */
    private static final String URL = "http://yingyan.baidu.com/api/v3/entity/";

    private static final MockWebServer yingyan = new MockWebServer();

    @Resource
    private WebApplicationContext webApplicationContext;

    @Resource
    private CardMapEntityService cardMapEntityService;

    @BeforeAll
    static void startProxy() throws Exception {
        yingyan.start();
        // These JVM-wide properties make the default ProxySelector send plain http calls to the
        // mock server.
        System.setProperty("http.proxyHost", yingyan.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(yingyan.getPort()));
    }

    @AfterAll
    static void stopProxy() throws Exception {
        // Cleared after the class so later test classes in the same JVM are not routed to a
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        yingyan.shutdown();
    }

    private MockMvc mockMvc() {
        // Built from the whole web context, so requests reach the real controllers and their
        // exception handlers.
        return MockMvcBuilders.webAppContextSetup(webApplicationContext).build();
    }

    private static void reply(String json) {
        // Each reply answers one request; a call with nothing enqueued waits until the client
        // times out.
        yingyan.enqueue(new MockResponse().setBody(json));
    }

    @Test
    void saveSendsTheTerminalAndAnswersTheServiceStatus() throws Exception {
        // Status 0 means success, so the endpoint answers data true.
        reply("{\"status\":0,\"message\":\"成功\"}");
        mockMvc().perform(post("/cardEntity/saveMapEntity").param("entity_name", "T-1").param("entity_desc", "gate"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value(true));
        RecordedRequest request = yingyan.takeRequest();
        // The trailing space ends the path before the HTTP version, so add must be the whole last
        // path segment.
        assertThat(request.getRequestLine()).startsWith("POST " + URL + "add ");
        // The exact string pins both the set of form parameters and their order.
        assertThat(request.getBody().readUtf8()).isEqualTo("ak=your-baidu-ak&entity_desc=gate&entity_name=T-1&service_id=100000");

        // A nonzero status, here 3005, makes the endpoint answer business code 500001 with its
        // message instead of data.
        reply("{\"status\":3005,\"message\":\"exists\"}");
        mockMvc().perform(post("/cardEntity/saveMapEntity").param("entity_name", "T-1"))
                .andExpect(jsonPath("$.code").value(500001)).andExpect(jsonPath("$.msg").value("添加终端失败"));
        // No entity_desc was given, so the null value is left out of the form rather than sent
        // empty.
        assertThat(yingyan.takeRequest().getBody().readUtf8()).doesNotContain("entity_desc");
    }

    @Test
    void listSendsTheFilterAndBindsTheEntities() throws Exception {
        reply("{\"status\":0,\"total\":1,\"size\":1,\"entities\":[{\"entity_name\":\"T-1\",\"entity_desc\":\"gate\"}]}");
        mockMvc().perform(post("/cardEntity/listMapEntity").param("page_index", "1").param("page_size", "10")
                        .param("filter", "entity_names:T-1"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.entities[0].entity_name").value("T-1"))
                .andExpect(jsonPath("$.data.entities[0].entity_desc").value("gate"));
        // page_index, page_size and filter follow ak and service_id in the query string, with the
        // colon in the filter percent-encoded.
        assertThat(yingyan.takeRequest().getRequestLine()).startsWith("GET " + URL
                + "list?ak=your-baidu-ak&service_id=100000&page_index=1&page_size=10&filter=entity_names%3AT-1 ");
    }

    @Test
    void editUpdatesAListedTerminalAndSavesANewOne() throws Exception {
        CardMapEntityDto terminal = new CardMapEntityDto();
        terminal.setEntity_name("T-2");
        // editMapEntity first lists terminals filtered by name; this reply finds T-2, so the
        // second call must be an update.
        reply("{\"status\":0,\"total\":1,\"size\":1,\"entities\":[{\"entity_name\":\"T-2\"}]}");
        reply("{\"status\":0}");
        assertThat(cardMapEntityService.editMapEntity(terminal)).isTrue();
        assertThat(yingyan.takeRequest().getRequestLine()).contains("filter=entity_names%3AT-2 ");
        assertThat(yingyan.takeRequest().getRequestLine()).startsWith("POST " + URL + "update ");

        // A nonzero status with an empty entity list leads to an add call instead; both paths
        // report true when the last call succeeds.
        reply("{\"status\":3003,\"message\":\"not found\",\"entities\":[]}");
        reply("{\"status\":0}");
        assertThat(cardMapEntityService.editMapEntity(terminal)).isTrue();
        // Discards the list request; only the second call is checked.
        yingyan.takeRequest();
        assertThat(yingyan.takeRequest().getRequestLine()).startsWith("POST " + URL + "add ");
    }
}
