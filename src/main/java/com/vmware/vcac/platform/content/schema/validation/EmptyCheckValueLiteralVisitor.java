/*
 * Decides whether a literal carries a usable value, returning true when it does and false when the
 * literal is null, holds a null value or is empty for its kind. Every visit method starts with the
 * shared null check in isNotNull, and some add a kind-specific test such as non-blank text, a
 * non-empty collection, or a required unit or basis.
 */
package com.vmware.vcac.platform.content.schema.validation;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.util.StringUtil;

public class EmptyCheckValueLiteralVisitor implements
      LiteralVisitor<Boolean> {
   /**
    * The visitor holds no state, so this one shared instance can serve every caller.
    */
   public static final EmptyCheckValueLiteralVisitor INSTANCE
      = new EmptyCheckValueLiteralVisitor();

   public Boolean visit(IntegerLiteral literal) {
      return isNotNull(literal);
   }

   public Boolean visit(DecimalLiteral literal) {
      return isNotNull(literal);
   }

   public Boolean visit(BooleanLiteral literal) {
      return isNotNull(literal);
   }

   public Boolean visit(StringLiteral literal) {
      // Text that StringUtil.isBlank reports as blank counts as no value, so a string literal that
      // is present but blank gives false.
      return isNotNull(literal) && !StringUtil.isBlank(literal.getValue());
   }

   public Boolean visit(SecureStringLiteral literal) {
      return isNotNull(literal) && !StringUtil.isBlank(literal.getValue());
   }

   public Boolean visit(DateTimeLiteral literal) {
      return isNotNull(literal) && literal.getValue() != null;
   }

   public Boolean visit(Money literal) {
      return isNotNull(literal);
   }

   public Boolean visit(MoneyRange literal) {
      return isNotNull(literal);
   }

   public Boolean visit(MoneyTimeRate literal) {
      // A rate with an amount but no basis gives false.
      return isNotNull(literal) && literal.getBasis() != null;
   }

   public Boolean visit(TimeSpan literal) {
      return isNotNull(literal) && literal.getUnit() != null;
   }

   public Boolean visit(EntityReference literal) {
      return isNotNull(literal) && !StringUtil.isBlank(literal.getId());
   }

   public Boolean visit(ComplexLiteral literal) {
      // isNotNull runs first, so getValue() is known to be non-null before isEmpty() is called; an
      // empty complex value gives false.
      return isNotNull(literal) && !literal.getValue().isEmpty();
   }

   public Boolean visit(MultipleLiteral literal) {
      return isNotNull(literal) && !literal.getValue().isEmpty();
   }

   private boolean isNotNull(Literal literal) {
      return literal != null && literal.getValue() != null;
   }
}
