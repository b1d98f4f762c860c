/*
 * Carries the metadata shared by responses read through Simple XML: a list of generic data
 * entries, a response time, a result code, a trace id and a transaction id. Fields are mapped
 * directly and none is required, so a missing element leaves its field null. The no-argument
 * constructor starts every field at null for that mapping to fill, and the setters let callers
 * change the values afterwards.
 */
package com.garnolor.android.common.soapcore.baseclasses.response.base;

import com.garnolor.android.common.soapcore.baseclasses.HRSGenericData;
import com.garnolor.android.common.soapcore.baseclasses.HRSIdType;

import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;

/**
 * FIELD mapping binds each field, annotated or not, to an XML node of the same name, and required
 * = false lets a document omit any of them.
 */
@Default(required = false, value = DefaultType.FIELD)
public class HRSResponse {

    /**
     * inline = true means the entries sit directly under the response element as repeated
     * genericData elements, with no wrapping list element.
     */
    @ElementList(inline = true, entry = "genericData",required = false)
    private List<HRSGenericData> genericData;
    private Long responseTimeMillis;
    private Integer resultCode;
    private String traceId;

    private HRSIdType transactionId;

    public HRSResponse(List<HRSGenericData> genericData, Long responseTimeMillis, Integer resultCode, String traceId, HRSIdType transactionId) {
        this.genericData = genericData;
        this.responseTimeMillis = responseTimeMillis;
        this.resultCode = resultCode;
        this.traceId = traceId;
        this.transactionId = transactionId;
    }

    public final List<HRSGenericData> getGenericData() {
        return genericData;
    }

    public final Long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    public final Integer getResultCode() {
        return resultCode;
    }

    public final String getTraceId() {
        return traceId;
    }

    public final HRSIdType getTransactionId() {
        return transactionId;
    }


    public final void setGenericData(List<HRSGenericData> genericData) {
        this.genericData = genericData;
    }

    public final void setResponseTimeMillis(Long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
    }

    public final void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public final void setTransactionId(HRSIdType transactionId) {
        this.transactionId = transactionId;
    }

    // Every argument whose bit is set in mask is replaced by null
    public HRSResponse(List genericData, Long responseTimeMillis, Integer resultCode, String traceId, HRSIdType transactionId, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 0x10 select genericData, responseTimeMillis, resultCode, traceId and
        // transactionId in that order; for example mask 6 nulls the response time and result code
        // and keeps the other three, while the 31 used below sets all five bits.
        this((mask & 1) != 0 ? null : genericData, (mask & 2) != 0 ? null : responseTimeMillis, (mask & 4) != 0 ? null : resultCode,
                (mask & 8) != 0 ? null : traceId, (mask & 0x10) != 0 ? null : transactionId);
    }

    public HRSResponse() {
        this((List)null, (Long)null, (Integer)null, (String)null, (HRSIdType)null, 31, (DefaultConstructorMarker)null);
    }


}
