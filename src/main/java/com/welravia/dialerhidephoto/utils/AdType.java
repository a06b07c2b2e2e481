/*
 * Gson model for the ad-type response: the SerializedName keys map the JSON "adstypedata", "count"
 * and "success" fields onto private fields, and each list entry becomes an AdTypeData holding its
 * id, name and order as strings.
 */
package com.welravia.dialerhidephoto.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdType {
    /**
     * Gson leaves this null when the response has no "adstypedata" key, so getData can return
     * null.
     */
    @SerializedName("adstypedata")
    private List<AdTypeData> data;
    @SerializedName("count")
    private int count;
    @SerializedName("success")
    private int success;

    public List<AdTypeData> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * Setters let entries be built or changed in code as well as filled by Gson.
     */
    public class AdTypeData {

        @SerializedName("TypeID")
        private String TypeID;
        @SerializedName("TypeName")
        private String TypeName;
        @SerializedName("TypeOrder")
        private String TypeOrder;

        public String getTypeID() {
            return TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getTypeOrder() {
            return TypeOrder;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public void setTypeOrder(String TypeOrder) {
            this.TypeOrder = TypeOrder;
        }
    }
}
