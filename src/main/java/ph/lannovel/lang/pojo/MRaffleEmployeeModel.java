/*
 * Holds one employee's eleven values, all text, set once by the constructor and read back through
 * the getters. With no setters, an instance never changes after it is built.
 */
package ph.lannovel.lang.pojo;

/**
 * An employee on the raffle print: the basic information that HumanResources gives, as text.
 */
public class MRaffleEmployeeModel {

    private String employeeNumber;
    private String lastName;
    private String firstName;
    private String middleInitial;
    private String departmentNumber;
    private String departmentName;
    /**
     * Age is kept as given and not worked out from dateOfBirth, so the two can disagree.
     */
    private String age;
    private String dateOfBirth;
    private String gender;
    private String placeOfBirth;
    private String civilStatus;

    /**
     * Arguments are matched to fields only by position, and all eleven are Strings. Swapping two,
     * such as lastName and firstName, still compiles and shows the wrong names without any error.
     */
    public MRaffleEmployeeModel(String employeeNumber, String lastName, String firstName, String middleInitial, String departmentNumber, String departmentName, String age, String dateOfBirth, String gender, String placeOfBirth, String civilStatus) {
        this.employeeNumber = employeeNumber;
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleInitial = middleInitial;
        this.departmentNumber = departmentNumber;
        this.departmentName = departmentName;
        this.age = age;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.placeOfBirth = placeOfBirth;
        this.civilStatus = civilStatus;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getAge() {
        return age;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getCivilStatus() {
        return civilStatus;
    }
}
