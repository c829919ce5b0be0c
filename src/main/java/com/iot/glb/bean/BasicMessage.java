package com.iot.glb.bean;

/**
 * The personal details form.
 */
public class BasicMessage {
    private String name;
    private String idcard;
    private String phone;
    private String education;
    private String address;
    private String addressdistinct;
    private String companyname;
    private String companyphone;
    private String companyaddress;
    private String companydistinct;
    private String profession;
    private String ismarry;
    private String worktime;
    private String salary;
    private String jobmail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressdistinct() {
        return addressdistinct;
    }

    public void setAddressdistinct(String addressdistinct) {
        this.addressdistinct = addressdistinct;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyphone() {
        return companyphone;
    }

    public void setCompanyphone(String companyphone) {
        this.companyphone = companyphone;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getCompanydistinct() {
        return companydistinct;
    }

    public void setCompanydistinct(String companydistinct) {
        this.companydistinct = companydistinct;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJobmail() {
        return jobmail;
    }

    public void setJobmail(String jobmail) {
        this.jobmail = jobmail;
    }
}
