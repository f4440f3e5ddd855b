package com.vmware.vcac.platform.content.literals;

/**
 * Visitor over the concrete literal types; see {@link Literal#accept(LiteralVisitor)}. An
 * EntityReferenceEx is visited as an EntityReference.
 *
 * @param <T> The type of the result of a visit.
 */
public interface LiteralVisitor<T> {

   T visit(IntegerLiteral literal);

   T visit(DecimalLiteral literal);

   T visit(BooleanLiteral literal);

   T visit(StringLiteral literal);

   T visit(SecureStringLiteral literal);

   T visit(DateTimeLiteral literal);

   T visit(Money literal);

   T visit(MoneyRange literal);

   T visit(MoneyTimeRate literal);

   T visit(TimeSpan literal);

   T visit(EntityReference literal);

   T visit(ComplexLiteral literal);

   T visit(MultipleLiteral literal);
}
