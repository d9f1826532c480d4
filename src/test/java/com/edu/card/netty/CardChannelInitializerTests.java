/*
 * Exercises the device pipeline in an EmbeddedChannel, building packets as a device sends them and
 * reading back the answers. A packet is an 11-byte header, DES-encrypted to 16 bytes, followed by
 * the encrypted JSON body; the header holds three sync bytes, the command byte, the body length
 * low byte first in bytes 4 to 7, a constant 8 at byte 8 and the body's CRC16 high byte first in
 * bytes 9 and 10. Each answer carries the request command plus one. The tests cover split and
 * joined packets, a failing CRC and a packet with no body.
 */
package com.edu.card.netty;

import static org.assertj.core.api.Assertions.assertThat;

import com.edu.card.netty.utils.CardDesUtils;
import com.edu.card.netty.utils.ConvertCodeUtil;
import com.edu.card.netty.utils.Crc16Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CardChannelInitializerTests {

    private static final byte[] SYNC_CODE = {(byte) 0xf5, (byte) 0xaa, (byte) 0xaa};

    /**
     * JUnit makes a new instance per test method, so each test gets a fresh channel and a fresh
     * decoder state.
     */
    private final EmbeddedChannel channel = new EmbeddedChannel(new CardChannelInitializer());

    /** An encrypted packet as a device sends it. */
    private static byte[] packet(int cmd, String json) {
        // Length and CRC are taken over the ciphertext: the 20-byte {"device_id":"D-01"} encrypts
        // to 24 bytes, so that packet is 40 bytes long.
        byte[] body = CardDesUtils.encode(json.getBytes(StandardCharsets.UTF_8));
        // copyOf pads to 11 bytes with zeros after the sync bytes; the next lines fill in the
        // command, length, byte 8 and CRC.
        byte[] head = Arrays.copyOf(SYNC_CODE, 11);
        head[3] = (byte) cmd;
        System.arraycopy(ConvertCodeUtil.intToBytesByLow(body.length), 0, head, 4, 4);
        head[8] = 8;
        System.arraycopy(ConvertCodeUtil.crcShortToByte(Crc16Utils.crc16(body)), 0, head, 9, 2);
        return ByteBufUtil.getBytes(Unpooled.wrappedBuffer(CardDesUtils.encode(head), body));
    }

    private byte[] answer() {
        // ByteArrayEncoder has wrapped the answer bytes, so the outbound message is a ByteBuf.
        ByteBuf answer = channel.readOutbound();
        return ByteBufUtil.getBytes(answer);
    }

    private static byte[] head(byte[] answer) {
        // The first 16 bytes are the encrypted header, decrypted back to its 11 bytes.
        byte[] head = CardDesUtils.decode(Arrays.copyOf(answer, 16));
        assertThat(Arrays.copyOf(head, 3)).isEqualTo(SYNC_CODE);
        assertThat(head[8]).isEqualTo((byte) 8);
        return head;
    }

    private static String body(byte[] answer) {
        byte[] body = Arrays.copyOfRange(answer, 16, answer.length);
        byte[] head = head(answer);
        assertThat(ConvertCodeUtil.bytesToIntByLow(head, 4)).isEqualTo(body.length);
        assertThat(ConvertCodeUtil.getCrcShort(head[9], head[10])).isEqualTo(Crc16Utils.crc16(body));
        return new String(CardDesUtils.decode(body), StandardCharsets.UTF_8);
    }

    @Test
    void deviceIdUploadIsAnsweredOnceTheWholePacketArrived() {
        byte[] packet = packet(0x10, "{\"device_id\":\"D-01\"}");
        // Only the 16-byte header arrives, so the decoder must wait for the 24 body bytes and
        // answer nothing yet.
        channel.writeInbound(Unpooled.wrappedBuffer(packet, 0, 16));
        assertThat((Object) channel.readOutbound()).isNull();
        channel.writeInbound(Unpooled.wrappedBuffer(packet, 16, packet.length - 16));
        byte[] answer = answer();
        // Command 0x10 is answered with 0x11.
        assertThat(head(answer)[3]).isEqualTo((byte) 0x11);
        assertThat(body(answer)).isEqualTo("{\"result\":\"success\",\"cmd\":\"device_id_upload_response\"}");
    }

    @Test
    void packetsSplitPastTheHeaderOrJoinedAreEachAnswered() {
        byte[] first = packet(0x10, "{\"device_id\":\"D-01\"}");
        // 20 bytes: the whole header plus 4 of the 24 body bytes.
        channel.writeInbound(Unpooled.wrappedBuffer(first, 0, 20));
        assertThat((Object) channel.readOutbound()).isNull();
        // One buffer carries the remaining 20 body bytes and a whole second packet; both must be
        // answered, in order.
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(first, 20, first.length), packet(0x1C, "{}")));
        assertThat(head(answer())[3]).isEqualTo((byte) 0x11);
        assertThat(head(answer())[3]).isEqualTo((byte) 0x1D);
    }

    @Test
    void aPacketFailingItsCrcIsDroppedAndTheNextIsAnswered() {
        byte[] bad = packet(0x10, "{\"device_id\":\"D-01\"}");
        // Flips one bit of the first body byte, so the CRC no longer matches; the packet is
        // dropped without an answer and the channel keeps working.
        bad[16] ^= 1;
        channel.writeInbound(Unpooled.wrappedBuffer(bad));
        assertThat((Object) channel.readOutbound()).isNull();
        channel.writeInbound(Unpooled.wrappedBuffer(packet(0x1C, "{}")));
        assertThat(head(answer())[3]).isEqualTo((byte) 0x1D);
    }

    @Test
    void aHeaderOnlyPacketIsAnswered() {
        // Length and CRC stay zero and no body follows, so the packet ends with its 16-byte
        // header.
        byte[] head = Arrays.copyOf(SYNC_CODE, 11);
        head[3] = 0x32;
        head[8] = 8;
        channel.writeInbound(Unpooled.wrappedBuffer(CardDesUtils.encode(head)));
        assertThat(head(answer())[3]).isEqualTo((byte) 0x33);
    }

    @Test
    void upperCaseCommandsGetTheirAnswer() {
        channel.writeInbound(Unpooled.wrappedBuffer(packet(0x1C, "{}")));
        assertThat(head(answer())[3]).isEqualTo((byte) 0x1D);
    }

    @Test
    void restartIsAnsweredWithAHeaderOnly() {
        channel.writeInbound(Unpooled.wrappedBuffer(packet(0x30, "{}")));
        byte[] answer = answer();
        // The answer is the header alone: 16 bytes, with length and CRC both zero.
        assertThat(answer).hasSize(16);
        byte[] head = head(answer);
        assertThat(head[3]).isEqualTo((byte) 0x31);
        assertThat(ConvertCodeUtil.bytesToIntByLow(head, 4)).isZero();
        assertThat(ConvertCodeUtil.getCrcShort(head[9], head[10])).isZero();
    }
}
