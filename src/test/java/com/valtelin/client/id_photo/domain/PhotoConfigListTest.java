/*
 * Round-trips a two-item IP$PhotoConfigList through its byte form and checks that the fields come
 * back. This includes the KB limit values 0 as minimum and -1 as maximum, which PrepareJobTest
 * expects to show as a missing lower or upper bound.
 */
package com.valtelin.client.id_photo.domain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhotoConfigListTest {

    @Test
    public void listParsesBackWithSignedKbLimits() throws Exception {
        IP$PhotoConfig open = IP$PhotoConfig.newBuilder().setName("open").setWidth(295).setHeight(413)
                .setDpi(300).setMinKBs(0).setMaxKBs(-1).build();
        IP$PhotoConfig bounded = IP$PhotoConfig.newBuilder().setName("bounded").setWidth(358).setHeight(441)
                .setDpi(350).setMinKBs(20).setMaxKBs(200).build();
        byte[] bytes = IP$PhotoConfigList.newBuilder().addItems(open).addItems(bounded).build().toByteArray();

        // The list is rebuilt from the bytes alone, so each assertion checks what was actually
        // encoded.
        IP$PhotoConfigList parsed = IP$PhotoConfigList.parseFrom(bytes);

        assertEquals(2, parsed.getItemsCount());
        assertEquals("open", parsed.getItems(0).getName());
        assertEquals(-1, parsed.getItems(0).getMaxKBs());
        assertEquals(0, parsed.getItems(0).getMinKBs());
        assertEquals(441, parsed.getItems(1).getHeight());
        assertEquals(350, parsed.getItems(1).getDpi());
        assertEquals(20, parsed.getItems(1).getMinKBs());
        assertEquals(200, parsed.getItems(1).getMaxKBs());
    }
}
