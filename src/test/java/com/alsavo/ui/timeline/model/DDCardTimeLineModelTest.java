package com.alsavo.ui.timeline.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDCardTimeLineModelTest {

    private static final String CONFIG = "{\"v1\": {\"timeline_width\": \"2\", \"divider_height\": 3,"
            + " \"indexpic_hwscale\": \"0.75\", \"indexpic_hasmask\": true, \"lable_size\": \"big\","
            + " \"title_margin\": {\"top\": \"5\", \"left\": \"7\"}}, \"v2\": {}}";

    @Test
    public void parseModelTakesTheViewIdsEntryAndConvertsOnRead() throws JSONException {
        DDCardTimeLineModel model = DDCardTimeLineModel.parseModel("v1", CONFIG);
        assertEquals(2, model.getTimeline_width());
        assertEquals(3, model.getDivider_height());
        assertEquals(0.75f, model.getIndexpic_hwscale(), 0f);
        assertTrue(model.isIndexpic_hasmask());
        assertEquals(5, model.getTitle_margin().getTop());
        assertEquals(7, model.getTitle_margin().getLeft());
        // Unparsable and absent values read as 0.
        assertEquals(0, model.getLable_size());
        assertEquals(0, model.getTitle_margin().getBottom());
        assertEquals(0, model.getTitle_text_size());
    }

    @Test
    public void absentIdGivesNullAndNonObjectThrows() throws JSONException {
        assertNull(DDCardTimeLineModel.parseModel("v3", CONFIG));
        assertThrows(JSONException.class, () -> DDCardTimeLineModel.parseModel("v1", "[]"));
    }
}
