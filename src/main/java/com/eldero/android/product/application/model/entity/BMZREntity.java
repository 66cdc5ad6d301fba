/*
 * Plain holder for one department-responsibility list row: its title, the info id used to open it,
 * its column id and name, and the department. Every field starts as an empty string. Column and
 * department can be set but have no getter here.
 */
package com.eldero.android.product.application.model.entity;

/**
 * 部门责任列表项
 */
public class BMZREntity {

    private String column = "";
    private String columnid = "";
    private String department = "";
    private String infoid = "";
    private String title = "";

    public void setColumn(String column) {
        this.column = column;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
