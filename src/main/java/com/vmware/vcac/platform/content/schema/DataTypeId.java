/*
 * Lists the attribute data types the content schema supports. Each type gets a string id, its
 * multiplicity support, default display advice for single and multiple values, its operator
 * categories, and the Literal class its values must have. fromId looks types up by id, and
 * forValue looks them up by either id or constant name; forValue is the factory marked for both
 * annotated Jackson libraries. Static collections built once at class load back both lookups. Each
 * constant's position matches a constant in DataTypeBasedLiteralUnMarshaller, which looks its
 * constants up by this enum's ordinal.
 */
package com.vmware.vcac.platform.content.schema;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.operators.OperatorCategory;
import com.vmware.vcac.platform.util.metadata.HasId;
import com.vmware.vcac.platform.util.reflection.GwtCompatibleReflectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "dataTypeId")
@XmlEnum
public enum DataTypeId
    implements HasId
{
    /**
     * The XML value of each constant equals its id, so XML binding and fromId use the same
     * spelling.
     */
    @XmlEnumValue("string")
    STRING ("string",
             MultiplicitySupport.SINGLE_AND_MULTI,
             DisplayAdvice.TEXTBOX,
             DisplayAdvice.TEXTBOX,
             EnumSet.of(OperatorCategory.STRING_MATCH),
             StringLiteral.class),

    @XmlEnumValue("integer")
    INTEGER("integer",
             MultiplicitySupport.SINGLE_AND_MULTI,
             DisplayAdvice.TEXTBOX,
             DisplayAdvice.TEXTBOX,
             EnumSet.of(OperatorCategory.COMPARISON),
             IntegerLiteral.class),

    @XmlEnumValue("decimal")
    DECIMAL("decimal",
             MultiplicitySupport.SINGLE_AND_MULTI,
             DisplayAdvice.TEXTBOX,
             DisplayAdvice.TEXTBOX,
             EnumSet.of(OperatorCategory.COMPARISON),
             DecimalLiteral.class),

    @XmlEnumValue("money")
    MONEY("money",
            MultiplicitySupport.SINGLE_AND_MULTI,
            DisplayAdvice.TEXTBOX,
            DisplayAdvice.TEXTBOX,
            EnumSet.of(OperatorCategory.COMPARISON),
            Money.class),

    @XmlEnumValue("moneyRange")
    MONEY_RANGE("moneyRange",
             MultiplicitySupport.SINGLE_AND_MULTI,
             DisplayAdvice.TEXTBOX,
             DisplayAdvice.TEXTBOX,
             EnumSet.of(OperatorCategory.COMPARISON),
             MoneyRange.class),

    @XmlEnumValue("moneyTimeRate")
    MONEY_TIME_RATE("moneyTimeRate",
            MultiplicitySupport.SINGLE_AND_MULTI,
            DisplayAdvice.TEXTBOX,
            DisplayAdvice.TEXTBOX,
            EnumSet.of(OperatorCategory.COMPARISON),
            MoneyTimeRate.class),

    /**
     * BOOLEAN passes OperatorCategory.NONE where other constants build a set with EnumSet.of. Its
     * categories still start from OperatorCategory.DEFAULT in the constructor; ENTITY_REFERENCE,
     * SECURE_STRING and COMPLEX follow the same pattern.
     */
    @XmlEnumValue("boolean")
    BOOLEAN("boolean",
             MultiplicitySupport.SINGLE_AND_MULTI,
             DisplayAdvice.YES_NO,
             DisplayAdvice.YES_NO,
             OperatorCategory.NONE,
             BooleanLiteral.class),

    @XmlEnumValue("entityReference")
    ENTITY_REFERENCE("entityReference",
                      MultiplicitySupport.SINGLE_AND_MULTI,
                      DisplayAdvice.SEARCHER,
                      DisplayAdvice.SEARCHER,
                      OperatorCategory.NONE,
                      EntityReference.class),

    @XmlEnumValue("dateTime")
    DATE_TIME("dateTime",
            MultiplicitySupport.SINGLE_AND_MULTI,
            DisplayAdvice.DATE_TIME_PICKER,
            DisplayAdvice.DATE_TIME_PICKER,
            EnumSet.of(OperatorCategory.COMPARISON),
            DateTimeLiteral.class),

    @XmlEnumValue("timeSpan")
    TIME_SPAN("timeSpan",
        MultiplicitySupport.SINGLE_AND_MULTI,
        DisplayAdvice.TEXTBOX,
        DisplayAdvice.TEXTBOX,
        EnumSet.of(OperatorCategory.COMPARISON),
        TimeSpan.class),

    @XmlEnumValue("secureString")
    SECURE_STRING("secureString",
            MultiplicitySupport.SINGLE_AND_MULTI,
            DisplayAdvice.TEXTBOX,
            DisplayAdvice.TEXTBOX,
            OperatorCategory.NONE,
            SecureStringLiteral.class),

    @XmlEnumValue("complex")
    COMPLEX("complex",
            MultiplicitySupport.SINGLE_AND_MULTI,
            DisplayAdvice.DATA_TABLE,
            DisplayAdvice.DATA_TABLE,
            OperatorCategory.NONE,
            ComplexLiteral.class);

    /**
     * Holds one copy of values(), which otherwise builds a new array per call; it also sizes the
     * name list filled below.
     */
    public static final DataTypeId[] ALL = values();

    /**
     * Maps the lower camel id to its constant, e.g. "moneyTimeRate" to MONEY_TIME_RATE. It is
     * filled in the static block below.
     */
    private static final Map<String, DataTypeId>
    	DATATYPEID_BY_ID = new HashMap<String, DataTypeId>();

    /**
     * Holds constant names such as "MONEY_TIME_RATE" so that forValue can tell a name from an id
     * before calling valueOf, which would throw for an id.
     */
    private static final Collection<String>
    	DATATYPEID_NAMES;

    static {
        // Static initializers run in textual order, so ALL and the id map already exist here. Both
        // collections are complete before any lookup can use them.
        DATATYPEID_NAMES = new ArrayList<String>(ALL.length);
        for (DataTypeId dataTypeId : values()) {
        	DATATYPEID_BY_ID.put(dataTypeId.getId(), dataTypeId);
        	DATATYPEID_NAMES.add(dataTypeId.name());
		}
    }

    private final String id;
    private final MultiplicitySupport multiplicitySupport;
    private final DisplayAdvice defaultSingleValueDisplayAdvice;
    private final DisplayAdvice defaultMultiValueDisplayAdvice;
    private final EnumSet<OperatorCategory> operatorCategories;
    private final Class<? extends Literal> associatedLiteralType;

    DataTypeId(String id,
                MultiplicitySupport multiplicitySupport,
                DisplayAdvice defaultSingleValueDisplayAdvice,
                DisplayAdvice defaultMultiValueDisplayAdvice,
                EnumSet<OperatorCategory> operatorCategories,
                Class<? extends Literal> associatedLiteralType) {
        this.id = id;
        this.multiplicitySupport = multiplicitySupport;
        this.defaultSingleValueDisplayAdvice = defaultSingleValueDisplayAdvice;
        this.defaultMultiValueDisplayAdvice = defaultMultiValueDisplayAdvice;
        // Every constant starts from a copy of OperatorCategory.DEFAULT and adds the given
        // categories, so a null argument leaves only the defaults. Copying means the constants
        // never share one set object.
        this.operatorCategories = EnumSet.copyOf(OperatorCategory.DEFAULT);
        if (operatorCategories != null) {
            this.operatorCategories.addAll(operatorCategories);
        }
        this.associatedLiteralType = associatedLiteralType;
    }

    public MultiplicitySupport getMultiplicitySupport() {
        return multiplicitySupport;
    }
    public DisplayAdvice getDefaultSingleValueDisplayAdvice() {
        return defaultSingleValueDisplayAdvice;
    }
    public DisplayAdvice getDefaultMultiValueDisplayAdvice() {
        return defaultMultiValueDisplayAdvice;
    }
    public EnumSet<OperatorCategory> getOperatorCategories() {
        return this.operatorCategories;
    }

    public Class<? extends Literal> getAssociatedLiteralType() {
		return associatedLiteralType;
	}

	@Override
    public String getId() {
        return id;
    }

    /**
     * Matches the id exactly and case-sensitively: "money" resolves, while "Money" or null throws
     * IllegalArgumentException.
     */
    public static DataTypeId fromId(String id) {
    	if (DATATYPEID_BY_ID.containsKey(id))
    		return DATATYPEID_BY_ID.get(id);
        throw new IllegalArgumentException("Invalid Data Type Id: " + id);
    }

    /**
     * Null is never valid. Otherwise the associated type and the literal's class are passed to
     * GwtCompatibleReflectionUtil.isAssignableFrom, which decides.
     */
    public boolean isValidDataType (Literal literal) {
    	return literal != null
    	&& GwtCompatibleReflectionUtil.isAssignableFrom(associatedLiteralType, literal.getClass());
    }

    /**
     * Constant names are tried first, so both "MONEY_RANGE" and "moneyRange" give MONEY_RANGE.
     * Anything matching neither falls through to fromId and throws IllegalArgumentException.
     */
    @JsonCreator
    @org.codehaus.jackson.annotate.JsonCreator
    public static DataTypeId forValue(String value) {
        if (DATATYPEID_NAMES.contains(value)) {
            return valueOf(value);
        }
        return fromId(value);
    }
}
