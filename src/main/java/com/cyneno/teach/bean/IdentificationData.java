/*
 * Holds a status string, a message string and one nested Data record of a teacher's identification
 * details: real name, card number, several picture strings, level, work life, course type and a
 * status. Every field is a String that starts null and is stored and returned unchanged. The
 * record has no notion of which fields are required or valid.
 */
package com.cyneno.teach.bean;

public class IdentificationData {
    /**
     * Null on a fresh object until setData runs, so chain calls through getData() only after a
     * null check.
     */
    private Data data;
    private String msg;
    private String status;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class; outside code creates it through an existing instance, as in
     * ident.new Data().
     */
    public class Data {
        private String courseType;
        /**
         * The picture fields hold strings only; nothing here loads, checks or resolves what they
         * refer to.
         */
        private String teacherDegreePic;
        private String teacherIdCardBackPic;
        private String teacherIdCardFacePic;
        /**
         * The card number is kept as a String, which keeps any leading zeros and letters that a
         * numeric type would drop or reject.
         */
        private String teacherIdCardNum;
        /**
         * The identification status is free text; no set of allowed values is defined here, so any
         * check of its value must happen in calling code.
         */
        private String teacherIdentificationStatus;
        private String teacherLevle;
        private String teacherRealName;
        private String teacherSkillPic;
        private String teacherWorkLife;

        public String getCourseType() {
            return courseType;
        }

        public String getTeacherDegreePic() {
            return teacherDegreePic;
        }

        public String getTeacherIdCardBackPic() {
            return teacherIdCardBackPic;
        }

        public String getTeacherIdCardFacePic() {
            return teacherIdCardFacePic;
        }

        public String getTeacherIdCardNum() {
            return teacherIdCardNum;
        }

        public String getTeacherIdentificationStatus() {
            return teacherIdentificationStatus;
        }

        public String getTeacherLevle() {
            return teacherLevle;
        }

        public String getTeacherRealName() {
            return teacherRealName;
        }

        public String getTeacherSkillPic() {
            return teacherSkillPic;
        }

        public String getTeacherWorkLife() {
            return teacherWorkLife;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setTeacherDegreePic(String teacherDegreePic) {
            this.teacherDegreePic = teacherDegreePic;
        }

        public void setTeacherIdCardBackPic(String teacherIdCardBackPic) {
            this.teacherIdCardBackPic = teacherIdCardBackPic;
        }

        public void setTeacherIdCardFacePic(String teacherIdCardFacePic) {
            this.teacherIdCardFacePic = teacherIdCardFacePic;
        }

        public void setTeacherIdCardNum(String teacherIdCardNum) {
            this.teacherIdCardNum = teacherIdCardNum;
        }

        public void setTeacherIdentificationStatus(String teacherIdentificationStatus) {
            this.teacherIdentificationStatus = teacherIdentificationStatus;
        }

        public void setTeacherLevle(String teacherLevle) {
            this.teacherLevle = teacherLevle;
        }

        public void setTeacherRealName(String teacherRealName) {
            this.teacherRealName = teacherRealName;
        }

        public void setTeacherSkillPic(String teacherSkillPic) {
            this.teacherSkillPic = teacherSkillPic;
        }

        public void setTeacherWorkLife(String teacherWorkLife) {
            this.teacherWorkLife = teacherWorkLife;
        }
    }
}
