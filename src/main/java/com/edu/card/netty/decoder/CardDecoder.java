/*
 * Frames, checks and answers packets of the card protocol on a Netty channel. decode waits for a
 * 16-byte encrypted head and decrypts it with CardDesUtils. It checks the 3-byte sync code, reads
 * the encrypted body length from head bytes 4 to 7, and compares the CRC in bytes 9 and 10 with
 * Crc16Utils over the encrypted body, sliding forward one byte on each mismatch. A matching packet
 * is consumed from the buffer, and its body is decrypted only for logging. Its command byte is
 * mapped by CardResponseUtils to a reply, which is built, encrypted and added to out as a byte
 * array.
 */
package com.edu.card.netty.decoder;

import com.edu.card.netty.model.ServerResponseDto;
import com.edu.card.netty.model.ServerResultDto;
import com.edu.card.netty.utils.CardDesUtils;
import com.edu.card.netty.utils.CardResponseUtils;
import com.edu.card.netty.utils.ConvertCodeUtil;
import com.edu.card.netty.utils.Crc16Utils;
import com.edu.common.util.PubUtils;
import com.edu.common.util.json.JsonUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自定义通信协议解码
 */
public class CardDecoder extends ByteToMessageDecoder {
    private static final Logger log = LoggerFactory.getLogger(CardDecoder.class);
    //同步码
    private byte[] SYNC_CODE_BYTES = {(byte) 0xf5, (byte) 0xaa, (byte) 0xaa};
    /**
     * Compared byte for byte against the first three decrypted head bytes; any other value
     * discards all buffered input.
     */
    private Integer SYNC_CODE_LENGTH = 3;

    //加密包头长度
    private Integer ENCODE_HEAD_LENGTH = 16;
    //解密包头长度
    private Integer DECODE_HEAD_LENGTH = 11;

    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf byteBuf, List<Object> out) throws Exception {
        // Fewer than 16 readable bytes cannot hold an encrypted head, so nothing is read and the
        // bytes wait for more input.
        if (byteBuf.readableBytes() < ENCODE_HEAD_LENGTH) {
            return;
        }

        //数据包过大则整体丢弃
        if (byteBuf.readableBytes() > 1024 * 40) {
            // The limit is 1024 * 40 = 40960 bytes; everything readable is skipped, including any
            // complete packets among those bytes.
            byteBuf.skipBytes(byteBuf.readableBytes());
            return;
        }
        // A copy of all readable bytes, taken with getBytes so the reader index does not move; it
        // stays aligned with the buffer because it drops its first byte each time the buffer skips
        // one.
        byte[] receiveEncodeBytes = new byte[byteBuf.readableBytes()];
        byteBuf.getBytes(byteBuf.readerIndex(), receiveEncodeBytes);
        log.debug("收到数据包长度" + receiveEncodeBytes.length);

        do {
            //获取包头开始的index
            int beginReader = byteBuf.readerIndex();
            // The mark lets both the CRC-mismatch path and the consume step return to this
            // packet's start before moving on.
            byteBuf.markReaderIndex();

            //获取加密后包头信息
            byte[] receiveEncodeHeadBytes = new byte[ENCODE_HEAD_LENGTH];
            // The first 16 bytes of the copy, which always correspond to the buffer's current
            // reader position.
            System.arraycopy(receiveEncodeBytes, 0, receiveEncodeHeadBytes,
                    0, ENCODE_HEAD_LENGTH);

            //对收到的数据进行解密，取得包头
            byte[] receiveHeadDecodeBytes = CardDesUtils.decode(receiveEncodeHeadBytes);
            // A head that does not decrypt to at least 11 bytes cannot be parsed, so all buffered
            // input is discarded.
            if (PubUtils.isNull(receiveHeadDecodeBytes) || receiveHeadDecodeBytes.length < DECODE_HEAD_LENGTH) {
                byteBuf.skipBytes(byteBuf.readableBytes());
                return;
            }

            //获取同步码
            byte[] receiveSyncCodeBytes = new byte[SYNC_CODE_LENGTH];
            System.arraycopy(receiveHeadDecodeBytes, 0, receiveSyncCodeBytes, 0,
                    SYNC_CODE_LENGTH);
            // Unlike a CRC mismatch, which slides one byte, a wrong sync code throws away every
            // readable byte.
            if (!Arrays.equals(SYNC_CODE_BYTES, receiveSyncCodeBytes)) {
                byteBuf.skipBytes(byteBuf.readableBytes());
                return;
            }

            /**
             * 获取数据信息长度
             */
            byte[] bodyEncodeLengthBytes = new byte[4];
            System.arraycopy(receiveHeadDecodeBytes, 4, bodyEncodeLengthBytes, 0,
                    4);
            //加密后消息实体长度
            int receiveEncodeBodyLength = ConvertCodeUtil.bytesToIntByLow(bodyEncodeLengthBytes, 0);

            /**
             * 校验数据情况,包头长度+包实体长度>数据包总长度 则直接返回;
             */
            if (receiveEncodeBodyLength < 0 || receiveEncodeBodyLength > receiveEncodeBytes.length - ENCODE_HEAD_LENGTH) {
                // Returning without moving the reader index leaves the bytes in place for a later
                // call; with 40 bytes received and a length of 32, 32 > 40 - 16 = 24, so it waits
                // for more data.
                return;
            }


            // The CRC the sender computed over the encrypted body, taken from decrypted head bytes
            // 9 and 10.
            short receiveCrcShort = ConvertCodeUtil.getCrcShort(receiveHeadDecodeBytes[9], receiveHeadDecodeBytes[10]);
            //拿到实体消息包的字节数
            byte[] receiveEncodeBodyBytes = new byte[receiveEncodeBodyLength];
            System.arraycopy(receiveEncodeBytes, ENCODE_HEAD_LENGTH, receiveEncodeBodyBytes, 0,
                    receiveEncodeBodyLength);
            //计算crc16code
            short receiveEncodeBodyCrc16Code = Crc16Utils.crc16(receiveEncodeBodyBytes);
            //校验不通过则跳过一个字节
            if (receiveCrcShort != receiveEncodeBodyCrc16Code) {
                // The reader goes back to the mark and reads one byte, and the copy drops the same
                // byte. The next pass therefore tries a head one byte later. The loop stops once
                // fewer than 16 bytes remain, keeping them for the next call.
                byteBuf.resetReaderIndex();
                byte temp = byteBuf.readByte();
                log.info("跳过一个字节:{},channelId:{}", temp, ctx.channel().id().asShortText());
                receiveEncodeBytes = Arrays.copyOfRange(receiveEncodeBytes, 1, receiveEncodeBytes.length);
                continue;
            }
            //重置读取位置, 读走本包
            byteBuf.resetReaderIndex();
            // Consumes exactly this packet; bytes of any following packet stay in the buffer for a
            // later call.
            byteBuf.skipBytes(ENCODE_HEAD_LENGTH + receiveEncodeBodyLength);

            //----------------------消息实体包解密-----------------------
            if (receiveEncodeBytes.length < receiveEncodeBodyLength) {
                byteBuf.readerIndex(beginReader);
                return;
            }
            if (PubUtils.isNotNull(receiveEncodeBodyBytes)) {
                // The decrypted body is turned into text only for the debug log; the reply built
                // below does not depend on it.
                byte[] receiveDecodeBodyBytes = CardDesUtils.decode(receiveEncodeBodyBytes);
                if (PubUtils.isNull(receiveDecodeBodyBytes)) {
                    log.debug("收到数据解析头部指令码========消息包体为空=====" + Integer.toHexString(receiveHeadDecodeBytes[3] & 0xff));
                }
                String receiveDecodeBodyDecodeHexStr = ConvertCodeUtil.receiveHexToString(receiveDecodeBodyBytes);
                if (PubUtils.isNull(receiveDecodeBodyDecodeHexStr)) {
                    // The packet has already been consumed, so returning here drops it without a
                    // reply.
                    return;
                }
                String receiveDecodeBodyJsonStr = ConvertCodeUtil.hexStringToString(receiveDecodeBodyDecodeHexStr);
                log.debug(receiveDecodeBodyJsonStr);
            }
            // ----------------------------组装需要返回的信息------------------------------
            //获取指令码
            String receiveHeadCmdCode = String.format("%02X", receiveHeadDecodeBytes[3] & 0xff);
            log.debug("收到数据解析头部指令码============="+receiveHeadCmdCode);
            ServerResponseDto serverResponseDto = CardResponseUtils.convertResponse(CardResponseUtils.HEX_HEAD+receiveHeadCmdCode);

            //包头字节数组
            byte[] responseHeadBytes = new byte[DECODE_HEAD_LENGTH];
            //设置同步码
            System.arraycopy(receiveHeadDecodeBytes, 0, responseHeadBytes, 0, SYNC_CODE_LENGTH);
            //设置指令码
            responseHeadBytes[3] = (byte) serverResponseDto.getCmd();
            //设置 应答控制字
            responseHeadBytes[8] = receiveHeadDecodeBytes[8];

            // The reply head already carries the request's sync code and control byte; its length
            // and CRC fields depend on whether the mapped response has a result.
            if(PubUtils.isNotNull(serverResponseDto)){
                ServerResultDto serverResultDto = serverResponseDto.getServerResultDto();
                //判断是否携带data数据信息
                if (PubUtils.isNotNull(serverResultDto)) {
                    log.debug("返回数据解析头部指令码========携带data数据====="+serverResponseDto.getCmd());
                    //设置消息体
                    String serverResultDtoJsonStr = JsonUtils.toJson(serverResultDto);
                    String serverResultDtoJsonHexStr = ConvertCodeUtil.stringToHexString(serverResultDtoJsonStr);
                    byte[] serverResultDtoBytes = ConvertCodeUtil.hexStringToBytes(serverResultDtoJsonHexStr);
                    //加密消息体
                    byte[] serverResultDtoEncodeBytes = CardDesUtils.encode(serverResultDtoBytes);

                    //设置消息体长度
                    byte[] serverResultDtoLengthBytes = ConvertCodeUtil.intToBytesByLow(serverResultDtoEncodeBytes.length);
                    System.arraycopy(serverResultDtoLengthBytes, 0, responseHeadBytes, 4, 4);
                    //设置crc16校验信息
                    short serverResultDtoEncodeCrc16 = Crc16Utils.crc16(serverResultDtoEncodeBytes);
                    byte[] responseHeadCrcBytes = ConvertCodeUtil.crcShortToByte(serverResultDtoEncodeCrc16);
                    System.arraycopy(responseHeadCrcBytes, 0, responseHeadBytes, 9, 2);

                    //加密包头字节数组
                    byte[] responseHeadEncodeBytes = CardDesUtils.encode(responseHeadBytes);
                    //拼接包头和实体字节
                    byte[] sendBytes = new byte[responseHeadEncodeBytes.length + serverResultDtoEncodeBytes.length];
                    // The head is encrypted only after its length and CRC are set, since the
                    // receiver decrypts the head to find them.
                    System.arraycopy(responseHeadEncodeBytes, 0, sendBytes, 0,
                            responseHeadEncodeBytes.length);
                    System.arraycopy(serverResultDtoEncodeBytes, 0, sendBytes,
                            responseHeadEncodeBytes.length, serverResultDtoEncodeBytes.length);

                    //向客户端发送数据
                    out.add(sendBytes);
                } else {
                    // A response without a result is sent as a head alone, with body length 0 and
                    // CRC 0.
                    log.debug("返回数据解析头部指令码============="+serverResponseDto.getCmd());
                    //响应客户端
                    byte[] serverResultDtoLengthBytes = ConvertCodeUtil.intToBytesByLow(0);
                    System.arraycopy(serverResultDtoLengthBytes, 0, responseHeadBytes, 4, 4);

                    short crc = 0;
                    byte[] responseHeadCrcBytes = ConvertCodeUtil.crcShortToByte(crc);
                    System.arraycopy(responseHeadCrcBytes, 0, responseHeadBytes, 9, 2);

                    //加密包头字节数组
                    byte[] responseHeadEncodeBytes = CardDesUtils.encode(responseHeadBytes);

                    //向客户端发送数据
                    out.add(responseHeadEncodeBytes);
                }
            }
            // One packet is handled per call; ByteToMessageDecoder calls decode again while
            // readable bytes remain and the previous call made progress.
            return;
        } while (byteBuf.readableBytes() >= ENCODE_HEAD_LENGTH);
    }
}
