

Common1ip_group_common
#
Passport & visa2ip_group_visa
%
Exams & documents3ip_group_exam